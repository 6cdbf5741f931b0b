package app.compat;

import app.chat.Ready;
import kotlinx.coroutines.flow.StateFlow;

/** The session state flows' current value where a screen needs the couple: Ready, or null while not paired. */
public final class StateFlows {
    private StateFlows() {
    }

    public static Ready currentOrNull(StateFlow state) {
        Object value = state.getValue();
        return value instanceof Ready ? (Ready) value : null;
    }
}
