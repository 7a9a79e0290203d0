// Stand-in for the mobile ads SDK's extractor output: gives a track per id and type.
package y4;

public interface ss1 {
    ft1 r(int id, int type);
}
