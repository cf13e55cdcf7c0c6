package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up, which the data-binding compiler normally writes: the library's
 * adapters and the app's own bindings.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private, so only code in androidx.databinding can construct this merged mapper.
     */
    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper(new co.ixsara.theanfieldwrap.DataBinderMapperImpl());
    }
}
