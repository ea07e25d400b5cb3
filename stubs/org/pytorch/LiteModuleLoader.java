// Stand-in for PyTorch Lite's LiteModuleLoader, not the real library (whose native runtime
// can't run on a JVM): "loads" a model file by remembering its path.
package org.pytorch;

public final class LiteModuleLoader {
    private LiteModuleLoader() {
    }

    public static Module load(String modelPath) {
        return new Module(modelPath);
    }
}
