package android.databinding;

/**
 * 数据绑定组件（生成代码的手写替身）：应用没有绑定适配器，所以接口为空。
 */
public interface DataBindingComponent {
}
