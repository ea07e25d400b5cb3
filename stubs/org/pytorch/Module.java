// Stand-in for PyTorch Lite's Module, not the real library: there is no model runtime here, so
// forward() fails as a broken model would, and the caller takes its own fallback path.
package org.pytorch;

public class Module {
    private final String modelPath;

    Module(String modelPath) {
        this.modelPath = modelPath;
    }

    public IValue forward(IValue... inputs) {
        throw new IllegalStateException("No PyTorch runtime in this build; can't run " + modelPath);
    }
}
