package app.onboarding;

public final class ValueAnswer extends Answer
{
    /**
     * Null when built through the defaults constructor.
     */
    public final Integer value;

    public final boolean flag;
    public ValueAnswer(Integer value, boolean flag)
    {
        this.value = value;
        this.flag = flag;
    }
    // bit 2 of defaults set means flag takes its default, false
    public ValueAnswer(boolean flag, int defaults){
        // defaults 2 or 3 forces flag to false, while 0 or 1 keeps the passed flag. This
        // constructor always leaves value null.
        this(null, (defaults & 2) != 0 ? false : flag);
    }
}
