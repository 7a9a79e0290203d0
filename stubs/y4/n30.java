// Stand-in for the mobile ads SDK's no-argument callback.
package y4;

public interface n30 {
    void zza_5();
}
