// Stand-in for PyTorch's IValue, not the real library: holds a tensor or a string-keyed map of
// values.
package org.pytorch;

import java.util.Map;

public class IValue {
    private final Object value;

    private IValue(Object value) {
        this.value = value;
    }

    public static IValue from(Tensor tensor) {
        return new IValue(tensor);
    }

    public static IValue dictStringKeyFrom(Map<String, IValue> map) {
        return new IValue(map);
    }

    public Tensor toTensor() {
        if (!(value instanceof Tensor)) throw new IllegalStateException("Expected IValue type Tensor");
        return (Tensor) value;
    }

    @SuppressWarnings("unchecked")
    public Map<String, IValue> toDictStringKey() {
        if (!(value instanceof Map)) throw new IllegalStateException("Expected IValue type DictStringKey");
        return (Map<String, IValue>) value;
    }
}
