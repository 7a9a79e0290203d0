// Stand-in for the mobile ads SDK's ad listener marker.
package a4;

public interface e_2 {
}
