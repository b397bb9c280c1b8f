package androidx.databinding;

/**
 * Left to the app by the data-binding runtime (its AAR strips it); DataBindingUtil creates it. It merges the app's
 * mapper, which collects the mappers of the libraries it depends on. The app's mapper is named, not referenced, so
 * that the staged build (build/left-out.txt) compiles while it waits for the binding classes it needs.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.caldalia.reader.DataBinderMapperImpl");
    }
}
