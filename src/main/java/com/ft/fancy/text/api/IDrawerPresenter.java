package com.ft.fancy.text.api;

/**
 * drawer的总接口,为所有控件提供必要的对外接口提供支持
 * 
 * 
 */
public interface IDrawerPresenter
{
    /**
     * 返回控制器实例，所有drawer中的控件都引用这个Presenter
     * @return
     */
    public IDrawerPresenter getInstance();
    
    /**
     * 
     * @param event_type
     * @param selected_index
     */
    public void dispatchEvent(int event_type,int selected_index);
}
