package barcode;

import callback.ResultPointCallback;

import com.google.zxing.NotFoundException;

import common.BitMatrix;

import detector.AlignmentPattern;
import detector.AlignmentSearcher;
import detector.ResultPoint;

import java.util.ArrayList;

/**
 * <p>This class attempts to find alignment patterns in a QR Code.</p>
 */
public final class AlignmentPatternFinder {

  /**
   * Must be null or a ResultPointCallback, or the cast when the searcher is built throws.
   */
  public Object callback;
  public final BitMatrix image;

  /**
   * <p>Creates a finder that will look in a portion of the whole image.</p>
   *
   * @param image image to search
   */
  public AlignmentPatternFinder(
      BitMatrix image) {
    this.image = image;
  }


  /**
   * <p>This method attempts to find the alignment pattern in the image.</p>
   *
   * @param overallEstModuleSize estimated module size so far
   * @param allowanceFactor      factor of the module size to search in all directions from the center
   * @param estAlignmentX        x coordinate of center of area probably containing alignment pattern
   * @param estAlignmentY        y coordinate of above
   * @return the {@link AlignmentPattern} found
   * @throws NotFoundException if not found
   */
  public AlignmentPattern find(
      float overallEstModuleSize,
      float allowanceFactor,
      int estAlignmentX,
      int estAlignmentY)
      throws NotFoundException {
    // Look for an alignment pattern (3 modules in size) around where it
    // should be
    int allowance = (int) (allowanceFactor * overallEstModuleSize);
    // Example: estAlignmentX 100, allowanceFactor 4, module 2.5 gives allowance 10, area 90..110.
    // Its width 20 passes, being at least three modules (7.5).
    int alignmentAreaLeftX = Math.max(0, estAlignmentX - allowance);
    int alignmentAreaRightX = Math.min(image.width - 1, estAlignmentX + allowance);
    if (alignmentAreaRightX - alignmentAreaLeftX < overallEstModuleSize * 3) {
      throw NotFoundException.f;
    }
    int alignmentAreaTopY = Math.max(0, estAlignmentY - allowance);
    int alignmentAreaBottomY = Math.min(image.height - 1, estAlignmentY + allowance);
    if (alignmentAreaBottomY - alignmentAreaTopY < overallEstModuleSize * 3) {
      throw NotFoundException.f;
    }

    AlignmentSearcher alignmentSearcher =
        new AlignmentSearcher(
            image,
            alignmentAreaLeftX,
            alignmentAreaTopY,
            alignmentAreaRightX - alignmentAreaLeftX,
            alignmentAreaBottomY - alignmentAreaTopY,
            overallEstModuleSize,
            (ResultPointCallback) callback);
    int startX = alignmentSearcher.startX;
    int maxJ = startX + alignmentSearcher.width;
    int height = alignmentSearcher.height;
    int middleI = height / 2 + alignmentSearcher.startY;
    int[] stateCount = new int[3];
    AlignmentPattern confirmed;
    // Rows are tried nearest the middle first.
    for (int iGen = 0; iGen < height; iGen++) {
      // Scan rows alternately below and above the middle row
      int i = ((iGen & 1) == 0 ? (iGen + 1) / 2 : -((iGen + 1) / 2)) + middleI;
      stateCount[0] = 0;
      stateCount[1] = 0;
      stateCount[2] = 0;
      int j = startX;
      BitMatrix searchImage = alignmentSearcher.image;
      // Skip leading unset pixels
      while (j < maxJ && !searchImage.get(j, i)) {
        j++;
      }
      // State 1 counts set pixels; states 0 and 2 count the unset runs before and after them.
      int currentState = 0;
      for (; j < maxJ; j++) {
        if (searchImage.get(j, i)) {
          if (currentState == 1) {
            stateCount[1]++;
          } else if (currentState == 2) {
            if (alignmentSearcher.foundPatternCross(stateCount)) {
              confirmed = alignmentSearcher.handlePossibleCenter(i, j, stateCount);
              if (confirmed != null) {
                return confirmed;
              }
            }
            // The trailing unset run becomes the leading run of the next candidate, and this set
            // pixel opens its set run.
            stateCount[0] = stateCount[2];
            stateCount[1] = 1;
            stateCount[2] = 0;
            currentState = 1;
          } else {
            currentState++;
            stateCount[currentState]++;
          }
        } else {
          if (currentState == 1) {
            currentState++;
          }
          stateCount[currentState]++;
        }
      }
      // A pattern ending exactly at maxJ has no following set pixel to trigger the check inside
      // the loop, so it is checked here.
      if (alignmentSearcher.foundPatternCross(stateCount)) {
        confirmed = alignmentSearcher.handlePossibleCenter(i, maxJ, stateCount);
        if (confirmed != null) {
          return confirmed;
        }
      }
    }
    // Nothing confirmed; fall back to the first candidate, if any
    ArrayList possibleCenters = alignmentSearcher.possibleCenters;
    // Throws only when the scan recorded no candidate at all.
    if (possibleCenters.isEmpty()) {
      throw NotFoundException.f;
    }
    confirmed = (AlignmentPattern) possibleCenters.get(0);
    return confirmed;
  }


  /**
   * Given a pair of locations, this method is used to estimate the module size.
   *
   * @param p1 The first point.
   * @param p2 The second point.
   * @return Module size
   */
  public final float estimateModuleSize(ResultPoint p1, ResultPoint p2) {
    var p1x = (int) p1.x;
    var p1y = (int) p1.y;
    var p2x = (int) p2.x;
    var p2y = (int) p2.y;

    var sizeWW = sizeOfBlackWhiteBlackRunBothWays(p1x, p1y, p2x, p2y);
    // Same measurement started from the other point, toward the first.
    var sizeWB = sizeOfBlackWhiteBlackRunBothWays((int) p2.x, p2y, (int) p1.x, p1y);

    // If one direction gave no estimate, the other is used alone; if both are NaN the result is
    // NaN.
    if (Float.isNaN(sizeWW)) {
      return sizeWB / 7.0f;
    }

    if (Float.isNaN(sizeWB)) {
      return sizeWW / 7.0f;
    }

    // Average them, and divide by 7 since we've counted the width of 3 black modules,
    // and 1 white and 1 black module on either side. Ergo, divide sum by 14.
    return (sizeWW + sizeWB) / 14.0f;
  }


  /**
   * This method traces a line from a point in the image, in the direction towards another point.
   * It begins in a black region, and keeps going until it finds white, then black, then white again.
   * It reports the distance from the start to this point.</p>
   *
   * <p>This is used when figuring out how wide a finder pattern is, when the finder pattern
   * may be skewed or rotated.</p>
   */
  public final float sizeOfBlackWhiteBlackRun(int fromX, int fromY, int toX, int toY) {
    // Mild variant of Bresenham's algorithm
    boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
    // Swapping makes x the major axis, so each step advances x by one.
    if (steep) {
      int temp = fromX;
      fromX = fromY;
      fromY = temp;
      temp = toX;
      toX = toY;
      toY = temp;
    }

    int dx = Math.abs(toX - fromX);
    int dy = Math.abs(toY - fromY);
    // Starting at -dx/2 rounds the y steps to the nearest pixel.
    int error = -dx / 2;
    int xstep = fromX < toX ? 1 : -1;
    int ystep = fromY < toY ? 1 : -1;

    // In black pixels, looking for white, first or second time.
    int state = 0;
    // Loop up until x == toX, but not beyond
    int xLimit = toX + xstep;
    for (int x = fromX, y = fromY; x != xLimit; x += xstep) {
      int realX = steep ? y : x;
      int realY = steep ? x : y;

      // Does current pixel mean we have moved white to black or vice versa?
      if (state == 1 == image.get(realX, realY)) {
        // Third transition reached: returns the distance to the pixel that ended the run.
        if (state == 2) {
          int diffX = x - fromX;
          int diffY = y - fromY;
          return (float) Math.sqrt(diffX * diffX + diffY * diffY);
        }
        state++;
      }

      error += dy;
      if (error > 0) {
        // Stops if y reaches toY before x does.
        if (y == toY) {
          break;
        }
        y += ystep;
        error -= dx;
      }
    }
    // Found black-white-black; give the midpoint
    if (state == 2) {
      // Measures to one pixel past toX, since the run reached the end of the line.
      int diffX = toX + xstep - fromX;
      int diffY = toY - fromY;
      return (float) Math.sqrt(diffX * diffX + diffY * diffY);
    }
    // else we didn't find even black-white-black; no estimate is really possible
    return Float.NaN;
  }


  /**
   * This method traces a line from a point in the image, in the direction towards another point.
   * It begins in a black region, and keeps going until it finds white, then black, then white again.
   * It reports the distance from the start to this point.</p>
   *
   * <p>This is used when figuring out how wide a finder pattern is, when the finder pattern
   * may be skewed or rotated.</p>
   */
  public final float sizeOfBlackWhiteBlackRunBothWays(int fromX, int fromY, int toX, int toY) {

    float result = sizeOfBlackWhiteBlackRun(fromX, fromY, toX, toY);

    // Now count other way -- don't run off image though of course
    float scale = 1.0f;
    // Mirror of the target through the start point. Example: fromX 10, toX 30 gives -10, clamped
    // to 0 with scale 0.5.
    int otherToX = fromX - (toX - fromX);
    if (otherToX < 0) {
      scale = (float) fromX / (fromX - otherToX);
      otherToX = 0;
    } else if (otherToX >= image.width) {
      scale = (float) (image.width - 1 - fromX) / (otherToX - fromX);
      otherToX = image.width - 1;
    }
    // The same scale shortens the y leg, so the clipped line keeps its direction.
    int otherToY = (int) (fromY - (toY - fromY) * scale);

    scale = 1.0f;
    if (otherToY < 0) {
      scale = (float) fromY / (fromY - otherToY);
      otherToY = 0;
    } else if (otherToY >= image.height) {
      scale = (float) (image.height - 1 - fromY) / (otherToY - fromY);
      otherToY = image.height - 1;
    }
    // A y clip rescales x afterwards for the same reason.
    otherToX = (int) (fromX + (otherToX - fromX) * scale);

    // Both runs include the start pixel.
    result += sizeOfBlackWhiteBlackRun(fromX, fromY, otherToX, otherToY);

    // Middle pixel is double-counted this way; subtract 1
    return result - 1.0f;
  }

}
