package androidx.databinding;

/**
 * The mapper DataBindingUtil creates: it joins this app module's mapper, which in turn lists the
 * library modules' mappers in collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.tormevel.best.ringtones2017.DataBinderMapperImpl());
  }
}
