// Stand-in for the androidx data binding runtime, which no registry serves: a value holder that
// tells its observers when the value changes.
package androidx.databinding;

import java.util.Objects;

public class ObservableField<T> extends BaseObservable {
    private T mValue;

    public ObservableField() {
    }

    public T get() {
        return mValue;
    }

    /** Observers hear of it only when the value differs; notifyChange() forces it. */
    public void set(T value) {
        // androidx compares by reference; equals here skips a new value that is equal to the old
        // one.
        if (!Objects.equals(value, mValue)) {
            mValue = value;
            notifyChange();
        }
    }
}
