/*
 * Adds one extension on Epoxy's ModelCollector for each generated model class, so a build block
 * can write a call such as `row { ... }` instead of creating and adding the model by hand. Every
 * function takes the same three steps: it constructs a fresh model, runs the caller's lambda on it
 * through the model's builder interface, and then passes it to the collector's add. No state is
 * shared between calls, and each call yields exactly one new model; what happens to it after add
 * is up to the collector.
 */
package com.evberen.ott.viewmodels

import com.airbnb.epoxy.ModelCollector

/**
 * Because the function is inline, the lambda is inlined too, so a bare return inside the
 * initializer returns from the enclosing build function and skips the add below.
 */
inline fun ModelCollector.autoplayPoster(modelInitializer: AutoplayPosterModelBuilder.() -> Unit) {
  // A new instance is created on every call, so models from earlier build passes are never reused
  // or changed here.
  val model = AutoplayPosterModel_()
  // The model is the lambda's receiver, typed as its builder interface. Only the builder's setters
  // are visible inside the block, although the concrete model class is the one that gets added.
  model.modelInitializer()
  // The add comes last so the collector only ever receives a fully configured model. If the
  // initializer throws, nothing is added.
  add(model)
}

inline fun ModelCollector.bandPoster(modelInitializer: BandPosterModelBuilder.() -> Unit) {
  // Calling the same extension twice in one build pass adds two separate models. The collector,
  // not this code, handles any clash between them.
  val model = BandPosterModel_()
  model.modelInitializer()
  add(model)
}

inline fun ModelCollector.bannerRow(modelInitializer: BannerRowModelBuilder.() -> Unit) {
  val model = BannerRowModel_()
  // Setters called on a model after it has been added can trip Epoxy's check that models are not
  // changed once added, so all configuration belongs inside the initializer.
  model.modelInitializer()
  add(model)
}

inline fun ModelCollector.buttonPoster(modelInitializer: ButtonPosterModelBuilder.() -> Unit) {
  val model = ButtonPosterModel_()
  model.modelInitializer()
  add(model)
}

inline fun ModelCollector.circlePoster(modelInitializer: CirclePosterModelBuilder.() -> Unit) {
  val model = CirclePosterModel_()
  model.modelInitializer()
  add(model)
}

inline fun ModelCollector.contentPane(modelInitializer: ContentPaneModelBuilder.() -> Unit) {
  val model = ContentPaneModel_()
  model.modelInitializer()
  add(model)
}

inline fun ModelCollector.contentPoster(modelInitializer: ContentPosterModelBuilder.() -> Unit) {
  val model = ContentPosterModel_()
  model.modelInitializer()
  add(model)
}

inline fun ModelCollector.edgePoster(modelInitializer: EdgePosterModelBuilder.() -> Unit) {
  val model = EdgePosterModel_()
  model.modelInitializer()
  add(model)
}

/**
 * Here the function name follows the model class name, HorizontalPosterModel2, and the builder is
 * HorizontalPosterModel2Builder rather than a name ending in ModelBuilder.
 */
inline fun ModelCollector.horizontalPosterModel2(modelInitializer: HorizontalPosterModel2Builder.() -> Unit) {
  val model = HorizontalPosterModel2_()
  model.modelInitializer()
  add(model)
}

inline fun ModelCollector.iconPoster(modelInitializer: IconPosterModelBuilder.() -> Unit) {
  val model = IconPosterModel_()
  model.modelInitializer()
  add(model)
}

inline fun ModelCollector.iconPosterCircle(modelInitializer: IconPosterCircleModelBuilder.() -> Unit) {
  val model = IconPosterCircleModel_()
  model.modelInitializer()
  add(model)
}

inline fun ModelCollector.infoPoster(modelInitializer: InfoPosterModelBuilder.() -> Unit) {
  val model = InfoPosterModel_()
  model.modelInitializer()
  add(model)
}

inline fun ModelCollector.listPoster(modelInitializer: ListPosterModelBuilder.() -> Unit) {
  val model = ListPosterModel_()
  model.modelInitializer()
  add(model)
}

inline fun ModelCollector.listPosterModel2(modelInitializer: ListPosterModel2Builder.() -> Unit) {
  // Like horizontalPosterModel2, this uses the ListPosterModel2Builder and ListPosterModel2_ names
  // without an extra Model suffix.
  val model = ListPosterModel2_()
  model.modelInitializer()
  add(model)
}

inline fun ModelCollector.loader(modelInitializer: LoaderModelBuilder.() -> Unit) {
  val model = LoaderModel_()
  model.modelInitializer()
  add(model)
}

inline fun ModelCollector.nativeAd(modelInitializer: NativeAdModelBuilder.() -> Unit) {
  val model = NativeAdModel_()
  model.modelInitializer()
  add(model)
}

inline fun ModelCollector.networkPoster(modelInitializer: NetworkPosterModelBuilder.() -> Unit) {
  val model = NetworkPosterModel_()
  model.modelInitializer()
  add(model)
}

inline fun ModelCollector.overlayPoster(modelInitializer: OverlayPosterModelBuilder.() -> Unit) {
  val model = OverlayPosterModel_()
  model.modelInitializer()
  add(model)
}

inline fun ModelCollector.pagerRow(modelInitializer: PagerRowModelBuilder.() -> Unit) {
  val model = PagerRowModel_()
  model.modelInitializer()
  add(model)
}

inline fun ModelCollector.partnerAutoplayBanner(modelInitializer: PartnerAutoplayBannerModelBuilder.() -> Unit) {
  // Each model type gets its own builder type, so a setter that belongs to another model fails to
  // compile here rather than at runtime.
  val model = PartnerAutoplayBannerModel_()
  model.modelInitializer()
  add(model)
}

inline fun ModelCollector.paymentCard(modelInitializer: PaymentCardModelBuilder.() -> Unit) {
  val model = PaymentCardModel_()
  model.modelInitializer()
  add(model)
}

inline fun ModelCollector.pinupPoster(modelInitializer: PinupPosterModelBuilder.() -> Unit) {
  val model = PinupPosterModel_()
  model.modelInitializer()
  add(model)
}

inline fun ModelCollector.promoPoster(modelInitializer: PromoPosterModelBuilder.() -> Unit) {
  val model = PromoPosterModel_()
  model.modelInitializer()
  add(model)
}

inline fun ModelCollector.promotionalPoster(modelInitializer: PromotionalPosterModelBuilder.() -> Unit) {
  val model = PromotionalPosterModel_()
  model.modelInitializer()
  add(model)
}

inline fun ModelCollector.purchaseItem(modelInitializer: PurchaseItemModelBuilder.() -> Unit) {
  val model = PurchaseItemModel_()
  model.modelInitializer()
  add(model)
}

inline fun ModelCollector.relativeVideoPoster(modelInitializer: RelativeVideoPosterModelBuilder.() -> Unit) {
  val model = RelativeVideoPosterModel_()
  model.modelInitializer()
  add(model)
}

inline fun ModelCollector.rollerPoster(modelInitializer: RollerPosterModelBuilder.() -> Unit) {
  val model = RollerPosterModel_()
  model.modelInitializer()
  add(model)
}

inline fun ModelCollector.row(modelInitializer: RowModelBuilder.() -> Unit) {
  val model = RowModel_()
  // The builder setters return the builder for chaining, and any such value the lambda produces is
  // discarded, since the initializer returns Unit.
  model.modelInitializer()
  add(model)
}

inline fun ModelCollector.searchPoster(modelInitializer: SearchPosterModelBuilder.() -> Unit) {
  val model = SearchPosterModel_()
  model.modelInitializer()
  add(model)
}

inline fun ModelCollector.selectedPacksCard(modelInitializer: SelectedPacksCardModelBuilder.() -> Unit) {
  val model = SelectedPacksCardModel_()
  model.modelInitializer()
  add(model)
}

inline fun ModelCollector.sheetPoster(modelInitializer: SheetPosterModelBuilder.() -> Unit) {
  val model = SheetPosterModel_()
  model.modelInitializer()
  add(model)
}

inline fun ModelCollector.shortsRollerPoster(modelInitializer: ShortsRollerPosterModelBuilder.() -> Unit) {
  val model = ShortsRollerPosterModel_()
  model.modelInitializer()
  add(model)
}

inline fun ModelCollector.squarePoster(modelInitializer: SquarePosterModelBuilder.() -> Unit) {
  val model = SquarePosterModel_()
  model.modelInitializer()
  add(model)
}

inline fun ModelCollector.staticBanner(modelInitializer: StaticBannerModelBuilder.() -> Unit) {
  val model = StaticBannerModel_()
  model.modelInitializer()
  add(model)
}

inline fun ModelCollector.tagPoster(modelInitializer: TagPosterModelBuilder.() -> Unit) {
  val model = TagPosterModel_()
  model.modelInitializer()
  add(model)
}

inline fun ModelCollector.test(modelInitializer: TestModelBuilder.() -> Unit) {
  val model = TestModel_()
  model.modelInitializer()
  add(model)
}

inline fun ModelCollector.top10Postermodel(modelInitializer: Top10PostermodelBuilder.() -> Unit) {
  // The lowercase m in Top10Postermodel matches the class and builder names exactly, and changing
  // it here alone would break compilation.
  val model = Top10Postermodel_()
  model.modelInitializer()
  add(model)
}

inline fun ModelCollector.top10SheetPoster(modelInitializer: Top10SheetPosterModelBuilder.() -> Unit) {
  val model = Top10SheetPosterModel_()
  model.modelInitializer()
  add(model)
}

inline fun ModelCollector.topPartnerBanner(modelInitializer: TopPartnerBannerModelBuilder.() -> Unit) {
  val model = TopPartnerBannerModel_()
  // Like every other extension here, this one adds exactly one model per call and returns nothing,
  // so callers cannot keep a reference to the model through this function.
  model.modelInitializer()
  add(model)
}
