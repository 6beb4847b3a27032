package android.databinding;

/**
 * The app-level mapper that the Android build generates and DataBindingUtil creates: it merges
 * the app's own mapper (and, through it, the base adapters' one).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.garremex.app.DataBinderMapperImpl());
    }
}
