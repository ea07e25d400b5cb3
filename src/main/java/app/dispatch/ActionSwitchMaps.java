package app.dispatch;

public abstract class ActionSwitchMaps {
    // Maps Action ordinals to the case labels used when switching on them.
    public static final int[] $SwitchMap$app$dispatch$Action;

    static {
        // Sized by Action.values(), so every ordinal is a valid index; unlisted ordinals stay 0.
        int[] map = new int[Action.values().length];
        map[1] = 1;
        map[2] = 2;
        map[3] = 3;
        map[4] = 4;
        map[5] = 5;
        $SwitchMap$app$dispatch$Action = map;
    }
}
