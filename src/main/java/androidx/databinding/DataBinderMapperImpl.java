/*
 * Registering a single mapper at construction makes the app's mapper the only one this merged
 * mapper consults.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name; the data-binding compiler writes it for an app. It hands
 * every layout lookup to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lorratix.myxdu.DataBinderMapperImpl());
    }
}
