/*
 * Implements k1_2.d_2 so that a returns an EncryptedImagePipelineProducerFactory. The factory that
 * EncryptedBitmapProducerFactory.b receives is therefore of the type it checks for, and the
 * encrypted producer can be created from it. Every argument except memoryTrimmableRegistry is
 * forwarded in its original order, so the custom factory is set up with the same pools, caches,
 * decoders and settings it was given.
 */
package com.solrino.base.imageloader.fresco;

import android.content.Context;

import com.facebook.common.internal.r_2;
import com.facebook.common.memory.i_2;
import com.facebook.common.memory.j_2;
import com.facebook.common.memory.m_2;
import com.facebook.imagepipeline.cache.b0_2;
import com.facebook.imagepipeline.core.k1_2;
import com.facebook.imagepipeline.core.n_2;
import com.facebook.imagepipeline.core.p_2;
import com.facebook.imagepipeline.core.r1_2;

public class EncryptedProducerFactoryProvider implements k1_2.d_2 {
    /**
     * Builds a new factory on every call. memoryTrimmableRegistry is part of the overridden
     * signature, but it is not passed on because the custom constructor takes no such parameter.
     */
    @Override
    public r1_2 a(Context context, com.facebook.common.memory.a_2 poolFactory,
                                              com.facebook.imagepipeline.decoder.c_2 imageDecoder, com.facebook.imagepipeline.decoder.f_2 progressiveJpegDecoder,
                                              n_2 config, boolean downsampleEnabled,
                                              boolean resizeAndRotateEnabledForNetwork, p_2 pooledByteBufferFactory,
                                              j_2 pooledByteStreams, m_2 memoryTrimmableRegistry,
                                              b0_2<com.facebook.cache.common.e_2, com.facebook.imagepipeline.image.e_2> encodedMemoryCache, b0_2<com.facebook.cache.common.e_2, i_2> decodedMemoryCache,
                                              r_2<com.facebook.imagepipeline.core.c_2> memoryCacheParamsSupplier, com.facebook.imagepipeline.cache.n_2 mainBufferedDiskCache, com.facebook.imagepipeline.bitmaps.e_2 platformBitmapFactory,
                                              int downsampleMode, int movedLooperThreadPriority, boolean defaultImageUrlCloneEnabled,
                                              int bufferedDiskCacheMaxSize, com.facebook.imagepipeline.core.a_2 platformFragmentFactory, boolean finalImageRequestSyncing, int maxBitmapSize) {
        // 返回我们自定义的工厂
        return new EncryptedImagePipelineProducerFactory(
                context, poolFactory, imageDecoder, progressiveJpegDecoder, config,
                downsampleEnabled, resizeAndRotateEnabledForNetwork, pooledByteBufferFactory,
                pooledByteStreams, encodedMemoryCache, decodedMemoryCache, memoryCacheParamsSupplier,
                mainBufferedDiskCache, platformBitmapFactory, downsampleMode, movedLooperThreadPriority,
                defaultImageUrlCloneEnabled, bufferedDiskCacheMaxSize, platformFragmentFactory,
                finalImageRequestSyncing, maxBitmapSize
        );
    }
}
