package androidx.databinding;

/**
 * Left to the app by the data-binding runtime (its AAR strips it); DataBindingUtil creates it. It merges the app's
 * mapper, which collects the mappers of the libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.caldalia.reader.DataBinderMapperImpl());
    }
}
