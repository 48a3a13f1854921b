// Stand-in for the androidx data binding runtime, which no registry serves: an object whose
// property changes can be observed.
package androidx.databinding;

public interface Observable {

    void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    abstract class OnPropertyChangedCallback {
        /** propertyId 0 means every property changed. */
        public abstract void onPropertyChanged(Observable sender, int propertyId);
    }
}
