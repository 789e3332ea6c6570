/*
 * Advances the quotes pager by one page with a smooth scroll, when posted to the fragment's
 * handler.
 */
package in.ralnedex.artofliving.fragments;

class AutoScrollRunnable implements Runnable{
    final QuotesAutoScrollTask task;
    
    AutoScrollRunnable(QuotesAutoScrollTask task){
        this.task = task;
    }
    
    @Override
    public void run() {
        System.out.println("SIZE "+task.fragment.quotes.size());
        // With zero or one quote, the pager stays where it is.
        if(task.fragment.quotes.size()>1){
            task.fragment.quotesPager.setCurrentItem(task.fragment.quotesPager.getCurrentItem() + 1, true);
        }
    }
}
