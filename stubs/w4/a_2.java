// Stand-in for the mobile ads SDK's measurement session.
package w4;

public class a_2 {
}
