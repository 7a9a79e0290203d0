// Stand-in for the app-store review manager.
package x6;

public class d_2 {
    public h_2 a;

    public d_2(h_2 service) {
        this.a = service;
    }
}
