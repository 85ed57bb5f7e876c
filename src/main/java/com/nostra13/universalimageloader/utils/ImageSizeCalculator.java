/*
 * Sizes image decoding to a view. computeTargetSize fills in unknown view dimensions from a
 * maximum size, calculateSampleSize picks an integer down-sampling factor for decoding, and
 * calculateScale gives the float factor to apply to the decoded bitmap. FIT_INSIDE makes the whole
 * image fit within the target, while CROP makes it cover the target on both sides.
 */
package com.nostra13.universalimageloader.utils;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public final class ImageSizeCalculator
{
  public static int calculateSampleSize(ImageSize srcSize, ImageSize targetSize, ViewScaleType scaleType, boolean powerOf2)
  {
    int defaultScale = 1;
    int srcWidth = srcSize.getWidth();
    int srcHeight = srcSize.getHeight();
    int targetWidth = targetSize.getWidth();
    int targetHeight = targetSize.getHeight();
    // Integer division, so a zero target width or height throws ArithmeticException; for a
    // 4000x3000 source and a 1000x1000 target this gives widthScale 4 and heightScale 3.
    int widthScale = srcWidth / targetWidth;
    int heightScale = srcHeight / targetHeight;
    int scale;
    switch (scaleType)
    {
    case FIT_INSIDE:
      if (powerOf2)
      {
        // For 4000x3000 into 1000x1000: 2000x1500 gives scale 2, then 1000x750 gives scale 4, then
        // it stops because 500 and 375 are both below 1000, so the result is 4.
        scale = 1;
        // halve until both sides fit inside the target
        while ((srcWidth / 2 >= targetWidth) || (srcHeight / 2 >= targetHeight))
        {
          srcWidth /= 2;
          srcHeight /= 2;
          scale *= 2;
        }
        break;
      }
      // The larger ratio makes both sides fit; for 4000x3000 it is 4, which gives 1000x750.
      scale = Math.max(widthScale, heightScale);
      break;
    case CROP:
      if (powerOf2)
      {
        scale = 1;
        // halve while both sides still cover the target
        while ((srcWidth / 2 >= targetWidth) && (srcHeight / 2 >= targetHeight))
        {
          srcWidth /= 2;
          srcHeight /= 2;
          scale *= 2;
        }
        break;
      }
      // The smaller ratio keeps both sides at least as large as the target; 3 turns 4000x3000 into
      // 1333x1000.
      scale = Math.min(widthScale, heightScale);
      break;
    default:
      scale = 1;
      break;
    }
    // A source smaller than the target yields 0 here, which is raised to 1, so decoding never
    // upsamples.
    return scale >= 1 ? scale : defaultScale;
  }

  public static ImageSize computeTargetSize(ImageAware sizeSpec, ImageSize maxSize)
  {
    int specWidth = sizeSpec.getWidth();
    // A non-positive width or height, such as a view not yet laid out, falls back to maxSize.
    int width = specWidth <= 0 ? maxSize.getWidth() : specWidth;
    int specHeight = sizeSpec.getHeight();
    int height = specHeight <= 0 ? maxSize.getHeight() : specHeight;
    return new ImageSize(width, height);
  }

  public static float calculateScale(ImageSize srcSize, ImageSize targetSize, ViewScaleType scaleType, boolean allowUpscale)
  {
    int srcWidth = srcSize.getWidth();
    int srcHeight = srcSize.getHeight();
    int targetWidth = targetSize.getWidth();
    int targetHeight = targetSize.getHeight();
    float widthScale = (float) srcWidth / targetWidth;
    float heightScale = (float) srcHeight / targetHeight;
    // Keeps the aspect ratio: 2000x1000 into 500x500 with FIT_INSIDE gives widthScale 4 and
    // heightScale 2, so targetHeight becomes 1000/4 = 250 and the target becomes 500x250.
    if ((scaleType == ViewScaleType.FIT_INSIDE && widthScale >= heightScale) || (scaleType == ViewScaleType.CROP && widthScale < heightScale))
    {
      targetHeight = (int) (srcHeight / widthScale);
    }
    else
    {
      targetWidth = (int) (srcWidth / heightScale);
    }
    // Without upscaling, the ratio is applied only when both sides shrink; with upscaling,
    // whenever both sides change; otherwise the result is 1. The 500x250 example returns 500/2000
    // = 0.25.
    return (!allowUpscale && targetWidth < srcWidth && targetHeight < srcHeight) || (allowUpscale && targetWidth != srcWidth && targetHeight != srcHeight) ? (float) targetWidth / srcWidth : 1.0F;
  }
}
