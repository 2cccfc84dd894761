/*
 * A path step that adds a line to (x, 0), ignoring the y argument.
 */
package graphics.path;

public class MovePathStep {

    public void step(float x, float y, PathBuilder path) {
        path.lineTo(x,0);
    }
}
