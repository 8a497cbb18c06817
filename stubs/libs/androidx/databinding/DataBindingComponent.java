// Stand-in for the DataBindingComponent that the data binding compiler generates in an Android build
// (no build step here generates it). The app declares no instance binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
