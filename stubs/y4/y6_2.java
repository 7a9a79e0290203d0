// Stand-in for the mobile ads SDK's listener marker.
package y4;

public interface y6_2 {
}
