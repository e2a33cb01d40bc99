package androidx.databinding;

/**
 * The app-level mapper the data binding compiler generates for each app. DataBindingUtil creates
 * it by this exact name in its static initializer; it hands layout lookups to the app module's
 * mapper, which in turn names the base adapters' mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.rensanex.smart.smarthome.DataBinderMapperImpl());
  }
}
