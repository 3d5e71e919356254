/*
 * Contract for a reader over the previous, current and next text chapters. The nested class holds
 * default bodies for getPageIndex and for updateContent when called with omitted arguments.
 */
package reader;

import com.solrino.read.page.entities.TextChapter;
import com.solrino.read.page.ReadBook;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ChapterReader
{
    @Nullable
    TextChapter getCurrentChapter();
    
    @Nullable
    TextChapter getNextChapter();
    
    int getPageIndex();
    
    @Nullable
    TextChapter getPrevChapter();
    
    boolean isLoading();
    
    boolean isPageReady();
    
    void updateContent(final int p0, final boolean p1);

  static final class ChapterReaderDefaults
  {
      public static int getPageIndex(@NotNull final ChapterReader $this) {
          // The default page index comes from the shared ReadBook instance, not from this reader.
          return ReadBook.INSTANCE.getPageIndex();
      }
      
      // Each set bit in n replaces the matching argument with its default value.
      public static void updateContent(final ChapterReader $this, int pageIndex, boolean resetTextPos, final int n, final Object o) {
          if (o != null) {
              // A non-null trailing argument marks a super call, which this default path rejects.
              throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateContent");
          }
          if ((n & 0x1) != 0x0) {
              pageIndex = 0;
          }
          if ((n & 0x2) != 0x0) {
              resetTextPos = true;
          }
          // For example, n = 3 calls updateContent(0, true), while n = 0 passes the given values
          // through.
          $this.updateContent(pageIndex, resetTextPos);
      }
  }
}
