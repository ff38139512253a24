/*
 * Fills a spec-change dialog for one cart item from the product's spec lists and preselects the
 * item's current spec tags. dataProcessing finds the item's specid in the spec list to show stock
 * and price and to learn its first and second spec values. It then checks the matching tags and
 * records their indexes on the static FragmentShoppingCart.fragmentshoppingcar, which also shows
 * the buy dialog and stops loading. With a second spec level, an unmatched specid shows a toast
 * and returns early; without one, the display update is skipped.
 */
package com.zalmevan.presenter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.entity.ShoppingCarChildEntity;
import com.entity.ShoppingCarTypeEntity;
import com.quarevex.FragmentShoppingCart;

import org.obvaren.ymfw.R;
import org.obvaren.ymfw.databinding.DialogShoppingChangetypeBinding;

public class ShoppingCarPresenter {
  public Context context;
  /**
   * Reset to true at the start of each dataProcessing call; false means no spec_list entry matched
   * the cart item.
   */
  private Boolean flag = true;
  public ShoppingCarPresenter(Context context) {
    this.context = context;
  }

  /**
   * tagGroup holds spec1 values and tagTop spec2 values in list order, so tag view i matches list
   * index i; FragmentShoppingCart.fragmentshoppingcar must be set before this is called.
   */
  public void dataProcessing(ShoppingCarTypeEntity type,
                             DialogShoppingChangetypeBinding dialogBinding, ShoppingCarChildEntity entity) {
    flag = true;
    //当前规格
    dialogBinding.tvType.setText(entity.getSpec_info());
    dialogBinding.tagGroup.setTags(type.getList().getSpec1());
    dialogBinding.tagGroup.setInfoAndBinding(type,dialogBinding,context);
    dialogBinding.tagGroup.setVisibility(View.VISIBLE);
    String specid_id_1 = "";
    String specid_id_2 = "";

    if(type.getList().getSpec2().size()>0){
      dialogBinding.tagTop.setVisibility(View.VISIBLE);
      dialogBinding.tagTop.setTags(type.getList().getSpec2());
      dialogBinding.tagTop.setInfoAndBinding(type,dialogBinding,context);
      // The match test comes before the last-index test, so a match on the last entry still
      // succeeds. With three entries and no match, indexes 0 and 1 pass and index 2 reports the
      // error; an empty spec_list leaves flag true and both spec values empty.
      for(int i = 0;i<type.getList().getSpec_list().size();i++){
        if(entity.getSpecid().equals(type.getList().getSpec_list().get(i).getSpec_id())){
          dialogBinding.tvNum.setText(context.getString(R.string.Inventory_) + type.getList().getSpec_list().get(i).getStock());
          dialogBinding.tvSize.setText(context.getString(R.string.RMB) + " " + type.getList().getSpec_list().get(i).getPrice());
          specid_id_1 = type.getList().getSpec_list().get(i).getSpec1();
          specid_id_2 = type.getList().getSpec_list().get(i).getSpec2();
          break;
        }else if(i == type.getList().getSpec_list().size() - 1){
          Toast.makeText(context, context.getString(R.string.shoppingcar_product_error), Toast.LENGTH_SHORT).show();
          flag = false;
          break;
        }
      }
      if(flag){
        // If no tag equals the spec value, no tag is checked and no index is recorded.
        for(int i= 0;i<type.getList().getSpec1().size();i++){
          if(specid_id_1.equals(type.getList().getSpec1().get(i))){
            dialogBinding.tagGroup.getTagViewAt(i).setChecked(true);
            FragmentShoppingCart.fragmentshoppingcar.setTagGroupCheckIndex(i);
            break;
          }
        }
        for(int i= 0;i<type.getList().getSpec2().size();i++){
          if(specid_id_2.equals(type.getList().getSpec2().get(i))){
            dialogBinding.tagTop.getTagViewAt(i).setChecked(true);
            FragmentShoppingCart.fragmentshoppingcar.setTagTopCheckIndex(i);
            // On a spec2 match the buy dialog is shown and loading stopped here, and the same two
            // calls run again after the outer branch.
            FragmentShoppingCart.fragmentshoppingcar.showBuyDialog();
            FragmentShoppingCart.fragmentshoppingcar.stopLoad();
            break;
          }
        }

      }else{
        // On an unmatched spec the method stops loading and returns without showing the buy
        // dialog.
        FragmentShoppingCart.fragmentshoppingcar.stopLoad();
        return;
      }

    }else{
      // With no second spec level, the second tag row and sducr are hidden, and an unmatched
      // specid raises no error, leaving stock and price as they were and no tag checked.
      dialogBinding.tagTop.setVisibility(View.GONE);
      dialogBinding.sducr.setVisibility(View.GONE);
      for(int i = 0;i<type.getList().getSpec_list().size();i++){
        if(entity.getSpecid().equals(type.getList().getSpec_list().get(i).getSpec_id())){
          specid_id_1 = type.getList().getSpec_list().get(i).getSpec1();
          dialogBinding.tvNum.setText(context.getString(R.string.Inventory_) + type.getList().getSpec_list().get(i).getStock());
          dialogBinding.tvSize.setText(context.getString(R.string.RMB) + " " + type.getList().getSpec_list().get(i).getPrice());
          break;
        }
      }
      for(int i= 0;i<type.getList().getSpec1().size();i++){
        if(specid_id_1.equals(type.getList().getSpec1().get(i))){
          dialogBinding.tagGroup.getTagViewAt(i).setChecked(true);
          FragmentShoppingCart.fragmentshoppingcar.setTagGroupCheckIndex(i);
          break;
        }
      }
    }
    FragmentShoppingCart.fragmentshoppingcar.showBuyDialog();
    FragmentShoppingCart.fragmentshoppingcar.stopLoad();

  }

}
