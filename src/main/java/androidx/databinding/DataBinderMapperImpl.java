package androidx.databinding;

/**
 * The mapper DataBindingUtil creates: it joins this app module's mapper, which in turn lists the
 * library modules' mappers in collectDependencies. The app mapper is named by class, so it joins once
 * it is in the build; the IAP module's mapper is added directly so its screens bind before that
 * (MergedDataBinderMapper adds each mapper class once).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.tp.inappbilling.DataBinderMapperImpl());
    addMapper(new com.tormevel.best.ringtones2017.DataBinderMapperImpl());
  }
}
