package de.javasoft.plaf.synthetica.painter;

import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.SyntheticaState.State;

/**
 * The UI default key of a value that depends on the state: {@code Synthetica.<key>} followed by
 * the most telling state, e.g. {@code Synthetica.textField.border.focused}.
 */
public class UIKey {

    private final String key;

    public UIKey(String key, SyntheticaState state) {
        this(key, state, "Synthetica.");
    }

    /**
     * The key with the given prefix in place of {@code Synthetica.}.
     */
    public UIKey(String key, SyntheticaState state, String prefix) {
        this.key = prefix + key + (state.isSet(State.DISABLED) ? ".disabled" : state.isSet(State.PRESSED) ? ".pressed"
                : state.isSet(State.SELECTED) ? ".selected" : state.isSet(State.HOVER) ? ".hover" : state.isSet(State.FOCUSED) ? ".focused" : "");
    }

    public String get() {
        return key;
    }
}
