package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for an options screen: a parent to close back to and a list its subclass fills on init. */
public abstract class class_4667 extends class_437 {

    public final class_437 parent;
    protected final class_315 field_21336;
    protected final OptionList field_51824 = new OptionList();

    public class_4667(class_437 parent, class_315 options, class_2561 title) {
        super(title);
        this.parent = parent;
        this.field_21336 = options;
    }

    @Override
    public void init(class_310 client) {
        super.init(client);
        field_51824.widgets.clear();
        method_60325();
    }

    protected abstract void method_60325();

    /** The widgets, in the order they were added. */
    public List<class_339> widgets() {
        return field_51824.widgets;
    }

    @Override
    public void close() {
        field_22787.method_1507(parent);
    }

    public static final class OptionList {
        final List<class_339> widgets = new ArrayList<>();

        public void method_58227(List<class_339> widgets) {
            this.widgets.addAll(widgets);
        }
    }
}
