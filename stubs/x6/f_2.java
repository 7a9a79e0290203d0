// Stand-in for the app store's review request.
package x6;

public class f_2 {
    public h_2 a;
    public a7.h_2 b;
    public a7.h_2 c;

    public f_2(h_2 service, a7.h_2 taskSource, a7.h_2 result) {
        this.a = service;
        this.b = taskSource;
        this.c = result;
    }
}
