package com.bumptech.glide;

import android.content.Context;

import com.talronor.clm.mobileapp.core.presentation.image.glide.GlideModule;
import com.talronor.clm.mobileapp.core.presentation.image.glide.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Written as Glide's annotation processor generates it from the app's @GlideModule classes; Glide
 * finds it by this name when it starts. {@link GlideModule} is the app module; the registrations
 * of {@link MyAppGlideModule} run first, as the generator runs those of library modules.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final GlideModule appGlideModule;

  private final MyAppGlideModule myAppGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new GlideModule();
    myAppGlideModule = new MyAppGlideModule();
  }

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
    myAppGlideModule.registerComponents(context, glide, registry);
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  public Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }

  @Override
  GeneratedRequestManagerFactory getRequestManagerFactory() {
    return new GeneratedRequestManagerFactory();
  }
}
