/*
 * A path step whose step method ignores its coordinates and leaves the builder unchanged.
 */
package graphics.path;

public class IdlePathStep {
    public void step(float x, float y, PathBuilder path) {

    }
}
