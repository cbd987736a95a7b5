package androidx.databinding;

/**
 * The app's data-binding mapper, which DataBindingUtil loads: it merges the app module's mapper
 * with the mappers that one collects (the libraries').
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ixrotra.tool27.DataBinderMapperImpl());
  }
}
