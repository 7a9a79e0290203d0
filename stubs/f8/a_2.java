// Stand-in for the mobile ads SDK's provider: gives a value.
package f8;

public interface a_2 {
    Object get();
}
