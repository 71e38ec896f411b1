/*
 * Extension properties that give GoatInventoryActivity typed access to the goat form's views: the
 * done and previous buttons, the breed card with the chosen breed's name, and, for each goat
 * count, an edit box with minus and plus icons. None is cached; each read calls findViewById again
 * in whatever layout the activity currently shows.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.goat

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import com.fenriria.geokrishi_farm_adbl.R

// The goat form's views, by the names GoatInventoryActivityLogic reads them under (goat_inventory_form's ids).

val GoatInventoryActivity.btnDone: AppCompatTextView get() = findViewById(R.id.btnDone)
/**
 * These look views up in the activity's content view, so they only find them once setContentView
 * has set a layout holding these ids.
 */
val GoatInventoryActivity.btnPrevious: AppCompatTextView get() = findViewById(R.id.btnPrevious)
val GoatInventoryActivity.cvBreedSelection: CardView get() = findViewById(R.id.cvBreedSelection)
val GoatInventoryActivity.tvBreedSelected: AppCompatTextView get() = findViewById(R.id.tvBreedSelected)
/**
 * Five counts follow, each as an edit box with a minus icon and a plus icon: breeding males,
 * breeding females, male kids, female kids and castrated goats.
 */
val GoatInventoryActivity.etBreedingMale: AppCompatEditText get() = findViewById(R.id.etBreedingMale)
val GoatInventoryActivity.ivBreedingMaleMinus: AppCompatImageView get() = findViewById(R.id.ivBreedingMaleMinus)
val GoatInventoryActivity.ivBreedingMalePlus: AppCompatImageView get() = findViewById(R.id.ivBreedingMalePlus)
val GoatInventoryActivity.etBreedingFemale: AppCompatEditText get() = findViewById(R.id.etBreedingFemale)
val GoatInventoryActivity.ivBreedingFemaleMinus: AppCompatImageView get() = findViewById(R.id.ivBreedingFemaleMinus)
val GoatInventoryActivity.ivBreedingFemalePlus: AppCompatImageView get() = findViewById(R.id.ivBreedingFemalePlus)
val GoatInventoryActivity.etMaleKid: AppCompatEditText get() = findViewById(R.id.etMaleKid)
val GoatInventoryActivity.ivMaleKidMinus: AppCompatImageView get() = findViewById(R.id.ivMaleKidMinus)
val GoatInventoryActivity.ivMaleKidPlus: AppCompatImageView get() = findViewById(R.id.ivMaleKidPlus)
val GoatInventoryActivity.etFemaleKid: AppCompatEditText get() = findViewById(R.id.etFemaleKid)
val GoatInventoryActivity.ivFemaleKidMinus: AppCompatImageView get() = findViewById(R.id.ivFemaleKidMinus)
val GoatInventoryActivity.ivFemaleKidPlus: AppCompatImageView get() = findViewById(R.id.ivFemaleKidPlus)
val GoatInventoryActivity.etCastrated: AppCompatEditText get() = findViewById(R.id.etCastrated)
val GoatInventoryActivity.ivCastratedMinus: AppCompatImageView get() = findViewById(R.id.ivCastratedMinus)
val GoatInventoryActivity.ivCastratedPlus: AppCompatImageView get() = findViewById(R.id.ivCastratedPlus)
