package androidx.databinding;

/**
 * The mapper DataBindingUtil loads (the build plugin would generate it): the app's mapper, which
 * brings in every module mapper through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.talreza.android.DataBinderMapperImpl());
    }
}
