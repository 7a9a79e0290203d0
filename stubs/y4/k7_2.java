// Stand-in for the mobile ads SDK's byte buffer.
package y4;

public class k7_2 {
    public byte[] a;
}
