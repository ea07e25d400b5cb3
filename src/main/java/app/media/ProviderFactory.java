/*
 * Supplies a value chosen by kind: kinds 0, 1 and 2 all pass the Class in argument and the source
 * factory to ComponentLoader.load, and any other kind builds a MediaFactory from the factory and
 * the MediaHandle in the first slot of a SlotHolder argument. The result is computed on each get
 * call; nothing is kept here.
 */
package app.media;

import app.anim.SlotHolder;
import app.handles.MediaHandle;
import app.loading.SourceFactory;
import app.supply.ValueSupplier;

public final class ProviderFactory implements ValueSupplier {
    public final int kind;
    public final Object argument;
    public final SourceFactory factory;

    public ProviderFactory(Object argument, SourceFactory factory, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.factory = factory;
    }

    @Override
    public final Object get() {
        Object value = this.argument;
        SourceFactory sourceFactory = this.factory;
        switch(this.kind) {
            case 0: {
                return ComponentLoader.load((Class) value, sourceFactory);
            }
            case 1: {
                return ComponentLoader.load((Class) value, sourceFactory);
            }
            case 2: {
                return ComponentLoader.load((Class) value, sourceFactory);
            }
            default: {
                SlotHolder holder = ((SlotHolder) value);
                return new MediaFactory(sourceFactory, (MediaHandle) holder.first);
            }
        }
    }
}
