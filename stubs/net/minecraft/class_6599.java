package net.minecraft;

/** Stand-in for the key binds screen: rebinds a key binding to another key. */
public class class_6599 extends class_4667 {

    public class_6599(class_437 parent, class_315 options) {
        super(parent, options, class_2561.method_43471("controls.keybinds.title"));
    }

    @Override
    protected void method_60325() {
    }

    public void rebind(class_304 binding, int code) {
        binding.code = code;
    }
}
