/*
 * The package-private constructor registers the ru.tallario.plus.client mapper as the merged
 * mapper's only delegate.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: it hands each layout to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ru.tallario.plus.client.DataBinderMapperImpl());
  }
}
