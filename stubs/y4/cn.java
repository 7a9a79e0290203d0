// Stand-in for the mobile ads SDK's request data.
package y4;

public class cn {
    public bn a;

    public cn(bn params) {
        this.a = params;
    }
}
