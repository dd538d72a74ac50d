/*
 * Turns a gridded field into contour polylines at the given levels. buildSegments splits each grid
 * cell into four triangles around an averaged centre and emits one straight segment for each
 * triangle a level crosses. buildContours indexes the segments in an R-tree by bounding box and
 * grows chains from the tail vertex of the current chain, with ChainState counting used segments
 * and recording closure. A chain that stops growing is kept, dropped or parked as open, and the
 * next one starts from the first unused segment. Parked chains are then joined pairwise at nearby
 * ends.
 */
package contour;

import com.infomatiq.jsi.Rectangle;
import com.infomatiq.jsi.rtree.RTree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class ContourBuilder {
    /** 等圧線の値のリスト **/
    private List levels;

//===============================================================================================
    /**
     * ContourBuilderコンストラクタ
     * @param levels 等圧線のリスト
     */
//===============================================================================================
    public ContourBuilder(List levels) {
        // The list is held by reference. It must contain Float values for the array conversion in
        // buildSegments. The cell pre-filter there treats its first and last entries as the lowest
        // and highest level, so the list is expected in ascending order.
        this.levels = levels;
    }

//===============================================================================================
    /**
     * 等圧線のセグメントリストを作成する.
     **/
//===============================================================================================
    private List buildSegments(ContourFactory factory, List levels) {
        // 等圧線セグメントのリストを作成
        List contourSegments = new ArrayList();
        // 格子のインデックスの上限
        int maxI = (int)factory.getFirstIndex() - 1;
        // The i loop stops at maxI - 1, so i + 1 reaches at most getFirstIndex() - 1, and j + 1
        // reaches at most getEndIndex() - 1. Example: getFirstIndex() 4 gives maxI 3 and cells i =
        // 0..2.
        int maxJ = (int)factory.getEndIndex() - 1;
        // 緯度経度のfloatの配列を持ってくる
        Float[] latSeries = factory.getLatitudes();
        // latSeries is indexed by the cell's i and lonSeries by j, so xs below hold latitudes, ys
        // hold longitudes, and Coordinate receives latitude first.
        Float[] lonSeries = factory.getLongitudes();
        // 引数のサイズから変数にかえる
        int levelsSize = levels.size();
        // 引数のfloatのリストをfloatの配列にかえる
        Float[] levelsAsArray = (Float[])levels.toArray(new Float[0]);
        // 緯度経度のデフォルト値
        float x0 = 0.0F;
        // Every nonzero table code hits one of the nine switch cases, so each segment overwrites
        // all four values before they are used.
        float y0 = 0.0F;
        float x1 = 0.0F;
        float y1 = 0.0F;
        // セルの中心と4隅の値・符号・座標の格納用
        float[] corners = new float[5];
        // Slot 0 is the cell centre and slots 1 to 4 are the corners; corners[] stores value minus
        // level, so its sign says which side of the level a point lies on.
        float[] signs = new float[5];
        float[] xs = new float[5];
        float[] ys = new float[5];
        // 4隅のオフセット
        int[] deltaX = new int[4];
        // Corner k sits at offset (deltaX[k-1], deltaY[k-1]), that is (0,0), (1,0), (1,1), (0,1),
        // so consecutive corners walk around the cell edge.
        deltaX[0] = 0;
        deltaX[1] = 1;
        deltaX[2] = 1;
        deltaX[3] = 0;
        int[] deltaY = new int[4];
        deltaY[0] = 0;
        deltaY[1] = 0;
        deltaY[2] = 1;
        deltaY[3] = 1;
        // 符号の組み合わせ(隅,中心,隅)から線分の種類を引く表
        int crossval[][][] = new int[3][][];
        int crossvalMid[][] = new int[3][];
        crossvalMid[0] = new int[3];
        crossvalMid[0][2] = 8;
        crossvalMid[1] = new int[3];
        crossvalMid[1][1] = 2;
        crossvalMid[1][2] = 5;
        crossvalMid[2] = new int[3];
        // Entry [0][2][0] is 7: both corners are below the level and the centre is above, so the
        // segment runs between crossings on the two corner-centre edges.
        crossvalMid[2][0] = 7;
        crossvalMid[2][1] = 6;
        crossvalMid[2][2] = 9;
        crossval[0] = crossvalMid;
        crossvalMid = new int[3][];
        crossvalMid[0] = new int[3];
        crossvalMid[0][1] = 3;
        crossvalMid[0][2] = 4;
        crossvalMid[1] = new int[3];
        crossvalMid[1][0] = 1;
        crossvalMid[1][1] = 3;
        crossvalMid[1][2] = 1;
        crossvalMid[2] = new int[3];
        crossvalMid[2][0] = 4;
        crossvalMid[2][1] = 3;
        crossval[1] = crossvalMid;
        crossvalMid = new int[3][];
        crossvalMid[0] = new int[3];
        crossvalMid[0][0] = 9;
        crossvalMid[0][1] = 6;
        crossvalMid[0][2] = 7;
        crossvalMid[1] = new int[3];
        crossvalMid[1][0] = 5;
        crossvalMid[1][1] = 2;
        crossvalMid[2] = new int[3];
        crossvalMid[2][0] = 8;
        crossvalMid[2][1] = 0;
        crossval[2] = crossvalMid;
        // サイズマイナス1から0まで繰り替えす。逆順に検索
        for(int j = maxJ - 1; j >= 0; j--) {
            // 最初から最後まで繰り替えす。
            for(int i = 0; i <= maxI - 1; i++) {
                // セルの4隅の最小値と最大値をだす
                float max_value;
                float min_value = Math.min(Math.min(factory.interpolate(i, j), factory.interpolate(i, j + 1)), Math.min(factory.interpolate(i + 1, j), factory.interpolate(i + 1, j + 1)));
                // Skips the cell when its corner range lies wholly below the first level or wholly
                // above the last; for example, levels 1000 to 1020 with corners 980 to 995 skip
                // it. Levels equal to the minimum or maximum still count, so a level touching one
                // corner is processed.
                if(!((max_value = Math.max(Math.max(factory.interpolate(i, j), factory.interpolate(i, j + 1)), Math.max(factory.interpolate(i + 1, j), factory.interpolate(i + 1, j + 1)))) >= levelsAsArray[0] && min_value <= levelsAsArray[levelsSize - 1]))
                    continue;
                // 等圧線サイズで繰り替えす
                for(int levelIndex = 0; levelIndex < levelsSize; levelIndex++) {
                    // 範囲外の場合には次へ
                    if(!(levelsAsArray[levelIndex] >= min_value && levelsAsArray[levelIndex] <= max_value))
                        continue;
                    // 4隅と中心について繰り替えす
                    for(int k = 4; k >= 0; k--) {
                        // 隅の値と等圧線の差、座標を格納
                        if(k > 0) {
                            // Corners are filled from k = 4 down to 1 so that the centre, computed
                            // at k = 0, averages four differences already stored; it is the mean
                            // of the corners, not a sampled value.
                            corners[k] = factory.interpolate(i + deltaX[k - 1], j + deltaY[k - 1]) - levelsAsArray[levelIndex];
                            xs[k] = latSeries[i + deltaX[k - 1]];
                            ys[k] = lonSeries[j + deltaY[k - 1]];
                        }
                        else {
                            // 中心は4隅の平均
                            corners[0] = 0.25F * (corners[1] + corners[2] + corners[3] + corners[4]);
                            // The centre point is the cell midpoint in both axes; for example,
                            // differences 2, -1, 3 and 0 give a centre difference of 1.0 with sign
                            // +1.
                            xs[0] = 0.5F * (latSeries[i] + latSeries[i + 1]);
                            ys[0] = 0.5F * (lonSeries[j] + lonSeries[j + 1]);
                        }
                        // corners[k]の符号を格納
                        if(corners[k] > 0.0F) {
                            // Comparison with zero is exact: a point whose value equals the level
                            // gets sign 0 and is treated as lying on the contour, which can select
                            // codes 1 to 6.
                            signs[k] = 1.0F;
                            continue;
                        }
                        if(corners[k] < 0.0F)
                            signs[k] = -1F;
                        else
                            signs[k] = 0.0F;
                    }

                    // 繰り替えす
                    for(int l = 1; l <= 4; l++) {
                        // Triangle l is corner l, the centre and the next corner; l = 4 pairs with
                        // corner 1 to close the ring.
                        int i1 = l;
                        int i2;
                        if(l != 4)
                            i2 = l + 1;
                        else
                            i2 = 1;
                        int code;
                        if((code = crossval[(int)(signs[i1] + 1.0F)][(int)(signs[0] + 1.0F)][(int)(signs[i2] + 1.0F)]) == 0)
                            continue;
                        // 等圧線を補完
                        switch(code) {
                            case 1:
                                x0 = xs[i1];
                                y0 = ys[i1];
                                x1 = xs[0];
                                y1 = ys[0];
                                break;

                            case 2:
                                x0 = xs[0];
                                y0 = ys[0];
                                x1 = xs[i2];
                                y1 = ys[i2];
                                break;

                            case 3:
                                x0 = xs[i2];
                                y0 = ys[i2];
                                x1 = xs[i1];
                                y1 = ys[i1];
                                break;

                            case 4:
                                x0 = xs[i1];
                                y0 = ys[i1];
                                x1 = interpolateX(0, i2, corners, xs);
                                y1 = interpolateY(0, i2, corners, ys);
                                break;

                            case 5:
                                x0 = xs[0];
                                y0 = ys[0];
                                x1 = interpolateX(i2, i1, corners, xs);
                                y1 = interpolateY(i2, i1, corners, ys);
                                break;

                            case 6:
                                x0 = xs[i2];
                                y0 = ys[i2];
                                x1 = interpolateX(i1, 0, corners, xs);
                                y1 = interpolateY(i1, 0, corners, ys);
                                break;

                            case 7:
                                x0 = interpolateX(i1, 0, corners, xs);
                                y0 = interpolateY(i1, 0, corners, ys);
                                x1 = interpolateX(0, i2, corners, xs);
                                y1 = interpolateY(0, i2, corners, ys);
                                break;

                            case 8:
                                x0 = interpolateX(0, i2, corners, xs);
                                y0 = interpolateY(0, i2, corners, ys);
                                x1 = interpolateX(i2, i1, corners, xs);
                                y1 = interpolateY(i2, i1, corners, ys);
                                break;

                            case 9:
                                x0 = interpolateX(i2, i1, corners, xs);
                                y0 = interpolateY(i2, i1, corners, ys);
                                x1 = interpolateX(i1, 0, corners, xs);
                                y1 = interpolateY(i1, 0, corners, ys);
                                break;
                        }

                        // 等圧線セグメント作成
                        ContourSegment tmpSeg = new ContourSegment();
                        // 以下2つは経度の値が360度の場合は0度に直す
                        if(Double.compare(y0, 360D) == 0)
                            y0 = 0.0F;
                        // Double.compare on the widened float is exact, so only a longitude of
                        // exactly 360 folds to 0.
                        if(Double.compare(y1, 360D) == 0)
                            y1 = 0.0F;
                        // Each endpoint is a new Coordinate, so one Coordinate object belongs to
                        // exactly one segment in this list, and NeighborCollector stores that
                        // segment's slot on it. Endpoint order follows the switch case, and
                        // chaining in buildContours matches either end.
                        tmpSeg.begin = new Coordinate(x0, y0, factory.getModel());
                        tmpSeg.end = new Coordinate(x1, y1, factory.getModel());
                        tmpSeg.level = levelsAsArray[levelIndex];
                        contourSegments.add(tmpSeg);
                    }

                }

            }

        }

        // Segments come out ordered by row j descending, then by i, level and triangle.
        // buildContours seeds its first chain from element 0, so this order decides where chaining
        // starts.
        return contourSegments;
    }

    /**
     * Callers reach this only for an edge whose two ends have strictly opposite signs per the
     * table, so the divisor is never zero.
     */
    private static float interpolateX(int i1, int i2, float corners[], float xs[])
    {
        // Linear zero crossing of corners between points i1 and i2. For example, -2 at 10 and 6 at
        // 14 give (6*10 - (-2)*14) / (6 - (-2)) = 88 / 8 = 11, a quarter of the way along.
        return (corners[i2] * xs[i1] - corners[i1] * xs[i2]) / (corners[i2] - corners[i1]);
    }

    private static float interpolateY(int i1, int i2, float corners[], float ys[])
    {
        return (corners[i2] * ys[i1] - corners[i1] * ys[i2]) / (corners[i2] - corners[i1]);
    }

    public final List buildContours(GridLookup gridlook)
    {
        // Returning early keeps buildSegments from reading levelsAsArray[0] of an empty array.
        if(levels.size() <= 0)
            return new ArrayList();
        List contourSegments = null;
        // With no crossings at all the result is empty too, so the code below can assume segment 0
        // exists.
        if((contourSegments = buildSegments(new ContourFactory(gridlook), levels)).isEmpty())
            return new ArrayList();

//===============================================================================================
// Rtreeに登録
//===============================================================================================

        // 等圧線のリスト
        List bandContours = new ArrayList();
        // RTreeの初期化(登録用)
        RTree rtree = new RTree();
        Logger.getLogger(RTree.class.getName()).setLevel(Level.FATAL);
        rtree.init(null);
        // The tree id h is the list position, which equals the array position after toArray below,
        // so a query id indexes segments[] directly. Entries are never removed from the tree, so
        // used segments are filtered out by their null slot.
        for(int h = 0; h < contourSegments.size(); h++)
        {
            Rectangle rect = new Rectangle();
            // 開始と終了を設定
            rect.set(((ContourSegment)contourSegments.get(h)).begin.getLatitude(), ((ContourSegment)contourSegments.get(h)).begin.getLongitude(), ((ContourSegment)contourSegments.get(h)).end.getLatitude(), ((ContourSegment)contourSegments.get(h)).end.getLongitude());
            // When one end lies at -180 and the other east of 0, the box takes +180 in place of
            // -180. For example, longitudes -180 and 179.5 give a box from 179.5 to 180 rather
            // than one spanning almost the whole range. Otherwise the box keeps -180.
            if(Double.compare(-180D, ((ContourSegment)contourSegments.get(h)).begin.getLongitude()) == 0)
            {
                if(((ContourSegment)contourSegments.get(h)).end.getLongitude() > 0.0F)
                {
                    rect.set(((ContourSegment)contourSegments.get(h)).begin.getLatitude(), 180F, ((ContourSegment)contourSegments.get(h)).end.getLatitude(), ((ContourSegment)contourSegments.get(h)).end.getLongitude());
                } else
                {
                    rect.set(((ContourSegment)contourSegments.get(h)).begin.getLatitude(), -180F, ((ContourSegment)contourSegments.get(h)).end.getLatitude(), ((ContourSegment)contourSegments.get(h)).end.getLongitude());
                }
            } else
            if(Double.compare(-180D, ((ContourSegment)contourSegments.get(h)).end.getLongitude()) == 0)
                if(((ContourSegment)contourSegments.get(h)).begin.getLongitude() > 0.0F)
                {
                    rect.set(((ContourSegment)contourSegments.get(h)).begin.getLatitude(), ((ContourSegment)contourSegments.get(h)).begin.getLongitude(), ((ContourSegment)contourSegments.get(h)).end.getLatitude(), 180F);
                } else
                {
                    rect.set(((ContourSegment)contourSegments.get(h)).begin.getLatitude(), ((ContourSegment)contourSegments.get(h)).begin.getLongitude(), ((ContourSegment)contourSegments.get(h)).end.getLatitude(), -180F);
                }
            // Rtreeに登録
            rtree.add(rect, h);
        }
        // 等圧線セグメントの配列作成
        ContourSegment segments[] = (ContourSegment[])contourSegments.toArray(new ContourSegment[0]);
        for(int segIt = 0; segIt < segments.length; segIt++)
            segments[segIt].index = segIt;
//===============================================================================================
// 等圧線追加
//===============================================================================================
        bandContours.add(new Contour());
        // 一番始めの圧力値を登録
        ((Contour)bandContours.get(bandContours.size() - 1)).pressure = ((ContourSegment)contourSegments.get(0)).level;
        // はじまりと終わりの点を登録
        ((Contour)bandContours.get(bandContours.size() - 1)).vertices.add(((ContourSegment)contourSegments.get(0)).begin);
        ((Contour)bandContours.get(bandContours.size() - 1)).vertices.add(((ContourSegment)contourSegments.get(0)).end);
        // コンターモデル登録
        ((Contour)bandContours.get(bandContours.size() - 1)).model = gridlook;
        
        // 始めのコンターセグメントをnull
        segments[0] = null;
        // index counts used segments, starting at 1 for segment 0. Each extension or new seed adds
        // one and nulls one slot, so index equals the number of null slots, and the loop ends once
        // every segment is used.
        ChainState chain_state = new ChainState(this);
        // 次のコンターセグメントから
        chain_state.index++;
        // Open用のコントゥア作成
        List openContours = new ArrayList();

        // 終わりまで繰り替えす
        while(chain_state.index < segments.length)
        {
            // 終わりの点を保持
            Contour chain = (Contour)bandContours.get(bandContours.size() - 1);
            // Chains grow only at their tail. The head vertex is used just for the closure test,
            // so segments attached at the head are picked up later by another chain.
            Coordinate ranged_coordinate = (Coordinate)chain.vertices.get(chain.vertices.size() - 1);
            // If this is unchanged after the branches below, nothing was attached and this chain
            // is finished.
            int index = chain_state.index;
            // 終点から長方形を作成する
            Rectangle range = new Rectangle(ranged_coordinate.getLatitude(), ranged_coordinate.getLongitude(), ranged_coordinate.getLatitude(), ranged_coordinate.getLongitude());
            // 経度が-180の場合
            if(Double.compare(ranged_coordinate.getLongitude(), -180D) == 0)
            {
                // コントゥアセグメントを繰り返す
                // At -180 the array is scanned rather than queried, because the tree boxes of
                // segments touching -180 may have been moved to +180 above.
                int k = segments.length;
                for(int l = 0; l < k; l++)
                {
                    // 使用済みか圧力が異なるなら次へ
                    ContourSegment segment;
                    // Both levels come from the same levelsAsArray values, so the 1E-10 tolerance
                    // acts as equality. The first matching slot in array order wins.
                    if((segment = segments[l]) == null || !(Math.abs(segments[segment.index].level.floatValue() - chain.pressure.floatValue()) < 1E-10D))
                        continue;
                    if(segment.begin.equals(ranged_coordinate))
                    {
                        // 次の点が始点と同じ場合は閉じる
                        if(segment.end.equals(chain.vertices.get(0)))
                            chain_state.closed = true;
                        // 連続
                        chain.vertices.add(segment.end);
                        chain_state.index++;
                        // コンターセグメントにnullをセット
                        segments[segment.index] = null;
                        break;
                    }
                    // 逆の場合
                    if(segment.end.equals(ranged_coordinate))
                    {
                        if(segment.begin.equals(chain.vertices.get(0)))
                            chain_state.closed = true;
                        chain.vertices.add(segment.begin);
                        chain_state.index++;
                        segments[segment.index] = null;
                        break;
                    }
                }

            } else
            {
                // The point rectangle hits every unused box containing the end vertex.
                // NeighborCollector returns the far end of each same-level hit and records its
                // slot in segmentSlot.
                List rhits;
                // Rtreeで終点に接するセグメントの反対側の点を集める
                rtree.intersects(range, new NeighborCollector(this, segments, chain, ranged_coordinate, rhits = new ArrayList()));
                // With several hits the first collected far end is appended. That order is the
                // order in which the tree visits its entries, not distance.
                if(rhits.size() > 1)
                {
                    Coordinate nearest = (Coordinate)rhits.get(0);
                    if(nearest.equals(chain.vertices.get(0)))
                    {
                        chain_state.closeCount++;
                        chain_state.closed = true;
                    }
                    chain.vertices.add(nearest);
                    Coordinate altNearest;
                    // If another hit has the same coordinates but is a different object, nearest
                    // moves to it. The slot cleared can then belong to that other segment while
                    // the appended vertex came from the first: with equal hits A and B, B's
                    // segment is consumed and A's stays for a later step.
                    for(Iterator iterator = rhits.iterator(); iterator.hasNext();)
                        // iteratorの数繰り替えす
                        if(nearest.equals(altNearest = (Coordinate)iterator.next()) && nearest != altNearest)
                            nearest = altNearest;

                    segments[nearest.segmentSlot] = null;
                    chain_state.index++;
                } else
                if(rhits.size() == 1)
                {
                    Coordinate nearest = (Coordinate)rhits.get(0);
                    if(nearest.equals(chain.vertices.get(0)))
                    {
                        chain_state.closeCount++;
                        chain_state.closed = true;
                    }
                    chain.vertices.add(nearest);
                    segments[nearest.segmentSlot] = null;
                    chain_state.index++;
                }
            }
            
            // チェーンが伸びなかった場合
            if(index == chain_state.index)
            {
                // 閉じていない場合
                if(!chain_state.closed)
                {
                    // An unclosed chain leaves the result and waits for the joining pass below.
                    bandContours.remove(chain);
                    openContours.add(chain);
                } else
                if(chain.vertices.size() < 5)
                    bandContours.remove(chain);
                // 未使用のセグメントから次のチェーンを開始
                Contour newChain = new Contour();
                // Closed chains shorter than five vertices are dropped. The next chain seeds from
                // the lowest unused slot; since index is below segments.length here, one exists.
                for(int slot = 0; slot < segments.length; slot++)
                    if(segments[slot] != null)
                    {
                        newChain.pressure = segments[slot].level;
                        newChain.vertices.add(segments[slot].begin);
                        newChain.vertices.add(segments[slot].end);
                        newChain.model = gridlook;
                        bandContours.add(newChain);
                        chain_state.closed = false;
                        segments[slot] = null;
                        chain_state.index++;
                        break;
                    }

            }
        }
//===============================================================================================
// open contours
//===============================================================================================
        while(!openContours.isEmpty()) {
            // Each pass takes the first open chain, looks for one other chain of the same pressure
            // with an end near one of its ends, and appends it. Every pass removes at least one
            // chain from openContours, so the loop ends.
            boolean makeClosed = false;
            Contour c1 = (Contour) openContours.get(0);
            Contour c2 = null;

            // open contourの最初と終点
            Coordinate c1Start = (Coordinate) c1.vertices.get(0);
            Coordinate c1End = (Coordinate) c1.vertices.get(c1.vertices.size() - 1);

            // open contoursを繰り返す
            for (Iterator iterator = openContours.iterator(); iterator.hasNext(); ) {
                Contour c = (Contour) iterator.next();
                if (c == c1)
                    continue;
                // Pressures must match exactly here, unlike the 1E-10 tolerance used while
                // chaining.
                if (Math.abs(c.pressure - c1.pressure) > 0.0F)
                    continue;

                Coordinate cStart = (Coordinate) c.vertices.get(0);
                Coordinate cEnd = (Coordinate) c.vertices.get(c.vertices.size() - 1);

                // Only the first test that holds applies. When both starts or both ends meet, the
                // original c1 is reversed first. For example, c1 running A..B and c running A..C
                // make c1 B..A, giving the join B..A followed by A..C.
                if (c1Start.isNear(cEnd)) {
                    c2 = c1;
                    c1 = c;
                } else if (c1End.isNear(cStart)) {
                    c2 = c;
                } else if (c1Start.isNear(cStart)) {
                    Collections.reverse(c1.vertices);
                    c2 = c;
                } else if (c1End.isNear(cEnd)) {
                    Collections.reverse(c1.vertices);
                    c2 = c1;
                    c1 = c;
                }

                // c1 now holds the chain that comes first and c2 the chain that follows it.
                if (c2 != null) {
                    // The joint point is kept from both chains, so it appears twice in the merged
                    // list, or as two nearby points.
                    c1.vertices.addAll(c2.vertices);

                    Coordinate end = (Coordinate) c2.vertices.get(c2.vertices.size() - 1);
                    if (((Coordinate) c1.vertices.get(0)).isNear(end)) {
                        makeClosed = true;
                    }
                    break;
                }
            }

            if (makeClosed) {
                // A closed join is kept only with more than four vertices; either way it leaves
                // openContours.
                if (c1.vertices.size() > 4) {
                    bandContours.add(c1);
                }
                openContours.remove(c1);
            }

            // c2 now lives inside c1, so only c2 is removed, and the merged c1 stays for further
            // joins. A chain with no partner is removed and not returned.
            if (c2 != null) {
                openContours.remove(c2);
            } else {
                openContours.remove(c1);

                if (c1.vertices.size() > 0) {
                }
            }
        }
        // The chain being built when the last segment was used skips the closure and size checks
        // and is returned as it stands. For example, with a single segment the loop never runs and
        // its two-vertex chain is returned.
        return bandContours;
    }

    /**
     * levels stays null, and buildContours calls levels.size() first, so building contours needs
     * the list-taking constructor.
     */
    public ContourBuilder()
    {
    }
}
