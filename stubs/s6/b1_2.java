// Stand-in for the mobile ads SDK's value supplier.
package s6;

public interface b1_2 {
    Object zza_3();
}
