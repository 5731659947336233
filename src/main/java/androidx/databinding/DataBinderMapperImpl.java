package androidx.databinding;

/**
 * The app's entry mapper, which DataBindingUtil loads by this name: it hands every layout to the
 * application module's mapper, which collects the mappers of the other modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dalvafen.eseecloud30.DataBinderMapperImpl());
  }
}
