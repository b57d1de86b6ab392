package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: it hands layouts to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private, so only code in androidx.databinding, such as DataBindingUtil, can create
     * it.
     */
    DataBinderMapperImpl() {
        addMapper(new com.zentatro.skinexpert.DataBinderMapperImpl());
    }
}
