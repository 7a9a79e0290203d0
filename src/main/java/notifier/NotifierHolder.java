/*
 * An empty class that holds no state and declares no methods.
 */
package notifier;

public class NotifierHolder {
}
