// Stand-in for the mobile ads SDK's flag list.
package y4;

public class ko {
    public static final fo d3 = new fo(false);
}
