/*
 * Holds four line-step slots and four arc-step slots, all set at construction to two static
 * default instances, so every PathState starts with the same shared step objects. Only the line
 * override can be replaced after construction; the other slots are exposed through getters only.
 */
package graphics.path;

public class PathState {

    private MovePathStep lineOverride;
    private MovePathStep lineDefault;
    private MovePathStep lineNewest;
    private MovePathStep lineOlder;

    private IdlePathStep arcNewest;
    private IdlePathStep arcNew;
    private IdlePathStep arcOlder;
    private IdlePathStep arcOldest;

    /**
     * The defaults are shared across every PathState; IdlePathStep and MovePathStep have no
     * fields, so the sharing carries no per-instance state.
     */
    private static final IdlePathStep defaultArc = new IdlePathStep();

    private static final MovePathStep defaultLine = new MovePathStep();

    public PathState() {
        arcOldest = arcOlder = arcNew = arcNewest = defaultArc;

        lineOverride = lineDefault = lineOlder = lineNewest = defaultLine;
    }

    public MovePathStep getLineOlder() {
        return lineOlder;
    }

    /**
     * The override is stored as given, so passing null makes getLineOverride return null.
     */
    public void setLineOverride(MovePathStep override) {
        lineOverride = override;
    }

    public IdlePathStep getArcNewest() {
        return arcNewest;
    }

    public IdlePathStep getArcNew() {
        return arcNew;
    }

    public MovePathStep getLineNewest() {
        return lineNewest;
    }

    public MovePathStep getLineDefault() {
        return lineDefault;
    }

    public MovePathStep getLineOverride() {
        return lineOverride;
    }

    public IdlePathStep getArcOldest() {
        return arcOldest;
    }

    public IdlePathStep getArcOlder() {
        return arcOlder;
    }
}
