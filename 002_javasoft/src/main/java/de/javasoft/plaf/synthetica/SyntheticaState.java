package de.javasoft.plaf.synthetica;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.plaf.synth.SynthConstants;

/**
 * The state a painter paints: a set of {@link State} flags, built from a SynthConstants mask.
 */
public class SyntheticaState {

    public enum State {
        DISABLED(SynthConstants.DISABLED), FOCUSED(SynthConstants.FOCUSED), HOVER(SynthConstants.MOUSE_OVER),
        LOCKED(1 << 16), PRESSED(SynthConstants.PRESSED), SELECTED(SynthConstants.SELECTED);

        private final int mask;

        State(int mask) {
            this.mask = mask;
        }
    }

    private int state;

    public SyntheticaState() {
        this(0);
    }

    public SyntheticaState(int synthState) {
        state = synthState;
    }

    /**
     * The state of a button: disabled, selected, hover and pressed (while armed) as its model says.
     */
    public static SyntheticaState of(AbstractButton b) {
        SyntheticaState state = new SyntheticaState();
        ButtonModel model = b.getModel();
        if (!b.isEnabled())
            state.setState(State.DISABLED);
        if (model.isSelected())
            state.setState(State.SELECTED);
        if (model.isRollover())
            state.setState(State.HOVER);
        if (model.isPressed() && model.isArmed())
            state.setState(State.PRESSED);
        return state;
    }

    public boolean isSet(State s) {
        return (state & s.mask) != 0;
    }

    public void setState(State s) {
        state |= s.mask;
    }

    public int getState() {
        return state;
    }
}
